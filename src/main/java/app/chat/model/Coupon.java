package app.chat.model;

public class Coupon {
}
