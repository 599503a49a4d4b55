package app.chat.model;

public class PaymentConfig {
}
