package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

/**
 * Reply body for ACCOUNT; it declares no fields of its own.
 */
public class AccountRespMsg extends Message {
}
