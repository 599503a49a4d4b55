package cart;

public class CartResponse {
}
