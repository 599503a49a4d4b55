package model;

public class SendCodeParams {
}
