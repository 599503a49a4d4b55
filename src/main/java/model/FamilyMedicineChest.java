package model;

public class FamilyMedicineChest {
}
