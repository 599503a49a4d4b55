package app.chat.model;

public class Doctor {
}
