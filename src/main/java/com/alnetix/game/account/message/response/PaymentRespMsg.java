package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

/**
 * Reply body for PAYMENT; it declares no fields of its own.
 */
public class PaymentRespMsg extends Message {
}
