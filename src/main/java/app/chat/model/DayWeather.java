package app.chat.model;

public class DayWeather {
}
