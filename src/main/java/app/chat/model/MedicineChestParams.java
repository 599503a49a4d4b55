package app.chat.model;

public class MedicineChestParams {
}
