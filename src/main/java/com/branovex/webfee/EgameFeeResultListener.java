/*
 * Empty callback type for fee results that EgameFee stores and returns.
 */
package com.branovex.webfee;

public interface EgameFeeResultListener {
}
