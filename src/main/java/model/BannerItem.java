package model;

public class BannerItem {
}
