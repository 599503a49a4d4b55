package com.qualalor.haolan.chat.domian;

import java.io.Serializable;

/**
 * The other side of a chat.
 */
public class Participant implements Serializable {
}
