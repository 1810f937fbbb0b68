/*
 * Orders strings by numeric value: both sides are parsed as Double, so "9" sorts before "10",
 * unlike plain string order.
 */
package net.velvevo.gameplatform.entry;

import java.util.Comparator;

final class NumericStringComparator implements Comparator{

    NumericStringComparator(RechargeActivity$RechargeSpinerPopWindow spinerpopupwindow){
        spinerPopWindow = spinerpopupwindow;
    }
	
		@Override
		public final int compare(Object lhs, Object rhs) {
			// Non-numeric text throws NumberFormatException, and a non-String argument throws
			// ClassCastException.
			final Double o1 = new Double((String) lhs);
			final Double o2 = new Double((String) rhs);
			return o1.compareTo(o2);
		}
		
		final RechargeActivity$RechargeSpinerPopWindow spinerPopWindow;
	}
