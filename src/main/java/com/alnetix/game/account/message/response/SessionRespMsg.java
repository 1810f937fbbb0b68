package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

/**
 * Reply body for SESSION; it declares no fields of its own.
 */
public class SessionRespMsg extends Message {
}
