/*
 * Orders amount strings by numeric value, parsing each as a Double, so "9" sorts before "10",
 * unlike plain string order.
 */
package net.velvevo.gameplatform.entry;

import java.util.Comparator;

final class AmountComparator implements Comparator {
    final PayChannelAdapter adapter;

    AmountComparator(PayChannelAdapter payChannelAdapter) {
        this.adapter = payChannelAdapter;
    }

    public final int compare(Object obj, Object obj2) {
        return new Double((String) obj).compareTo(new Double((String) obj2));
    }
}
