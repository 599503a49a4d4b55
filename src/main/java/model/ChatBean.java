package model;

public class ChatBean {
}
