package app.chat.model;

public class CityInfo {
}
