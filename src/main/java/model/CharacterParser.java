package model;

public class CharacterParser {
}
