package model;

public class MedicineChestBean {
}
