package app.chat.model;

public class MedicalRecordParams {
}
