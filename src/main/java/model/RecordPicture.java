package model;

public class RecordPicture {
}
