/*
 * Creates Message objects by command id from classes listed in /assets/command.xml. The
 * singleton's constructor calls load, which fills the static commandMap from each bean element's
 * id and class attributes. create then returns a new instance of the mapped class, and
 * SocketConnection skips an incoming frame when it gets null.
 */
package com.alnetix.frame.message;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 消息 创建工厂
 */
public class MessageFactory {
	private static MessageFactory messageManager;
	/**
	 * Static, so a second call to load parses the XML again into the same map, replacing classes
	 * under repeated ids.
	 */
	private static Map<String, Class<?>> commandMap = new HashMap<String, Class<?>>();

	/**
	 * 构造函数
	 */
	private MessageFactory() {
		load();
	}

	/**
	 * 对象创建
	 */
	public static MessageFactory getInstance() {
		if (messageManager == null) {
			messageManager = new MessageFactory();
		}
		return messageManager;
	}

	/**
	 * 对象装载
	 */
	public void load() {
		InputStream input = null;
		try {
			final ClassLoader loader = this.getClass().getClassLoader();
			input = this.getClass().getResourceAsStream("/assets/command.xml");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser saxParser = factory.newSAXParser();
			DefaultHandler handler = new DefaultHandler() {
				public void startElement(String uri, String localName, String qName,
						Attributes attributes) throws SAXException {
					// Only bean elements add entries; a bean whose class cannot be loaded is
					// logged and skipped.
					if (!qName.equals("message")) {
						if (qName.equals("bean")) {
							try {
								String id = attributes.getValue("id");
								String clazzName = attributes.getValue("class");
								Class<?> clazz = loader.loadClass(clazzName);
								commandMap.put(id, clazz);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			};
			saxParser.parse(input, handler);
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 消息创建
	 */
	public Message create(int commandId) {
		try {
			// An unmapped id gives a null class, so newInstance throws and the method returns
			// null, as it does when instantiation fails.
			Class<?> clazz = commandMap.get(String.valueOf(commandId));
			Message message = (Message) clazz.newInstance();
			return message;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
