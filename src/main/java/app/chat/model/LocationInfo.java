package app.chat.model;

public class LocationInfo {
}
