package model;

public class ResetPasswordParams {
}
