package cart;

public class CartQueryParams {
}
