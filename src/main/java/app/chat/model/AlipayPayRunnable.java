package app.chat.model;

public class AlipayPayRunnable {
}
