package model;

public class CountdownTime {
}
