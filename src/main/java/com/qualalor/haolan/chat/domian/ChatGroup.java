package com.qualalor.haolan.chat.domian;

import java.io.Serializable;

/**
 * A group chat a message belongs to.
 */
public class ChatGroup implements Serializable {
}
