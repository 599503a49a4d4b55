package com.qualalor.haolan.chat.domian;

import java.io.Serializable;

/**
 * An entry of the user's chat roster on the app's server.
 */
public class Conversation implements Serializable {
}
