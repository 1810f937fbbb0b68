package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

/**
 * Reply body for LOGOUT; it declares no fields of its own.
 */
public class LogoutRespMsg extends Message {
}
