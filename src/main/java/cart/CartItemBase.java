package cart;

public class CartItemBase {
}
