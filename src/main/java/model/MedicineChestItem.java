package model;

public class MedicineChestItem {
}
