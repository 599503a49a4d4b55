// Stand-in for the Easemob chat SDK's EMConnectionListener: told when the chat connection drops (-1014 = signed in elsewhere).
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
