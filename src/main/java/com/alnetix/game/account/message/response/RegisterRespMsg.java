package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

/**
 * Reply body for REGISTER; it declares no fields of its own.
 */
public class RegisterRespMsg extends Message {
}
