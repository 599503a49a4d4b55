package cart;

public class UpdateCartQuery {
}
