package model;

public class PhoneCallRecord {
}
