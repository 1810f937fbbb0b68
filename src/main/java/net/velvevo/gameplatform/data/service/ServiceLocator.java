/*
 * Static registry of shared objects keyed by integer id, created on demand by reflection and kept
 * for the life of the process.
 */
package net.velvevo.gameplatform.data.service;

import java.util.HashMap;
import java.util.Map;

/**
 * 按编号保存的共享对象:100 PlatformConfig,101 BannerInfo,102 PaymentConfig,
 * 103 OrderDetail(也以OrderIdHolder读取),104 GameItemInfo。
 */
public final class ServiceLocator {

	private static final Map<Integer, Object> services = new HashMap<Integer, Object>();

	/**
	 * 返回编号下的对象;没有对象或对象不是cls的实例时新建一个cls的实例放入。
	 */
	public static synchronized Object getService(int id, Class<?> cls) {
		Object service = services.get(id);
		// Also true when service is null, so the first call creates the object; a stored object of
		// another class is replaced, not kept.
		if (!cls.isInstance(service)) {
			try {
				// Needs an accessible no-argument constructor; any failure becomes an
				// IllegalArgumentException carrying the class name.
				service = cls.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException(cls.getName(), e);
			}
			services.put(id, service);
		}
		return service;
	}

	public static Object get(int id, Class<?> cls) {
		// Not synchronized itself, but it goes through the synchronized getService.
		return getService(id, cls);
	}
}
