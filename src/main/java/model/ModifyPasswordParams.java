package model;

public class ModifyPasswordParams {
}
