package model;

public class PaymentTermsParams {
}
