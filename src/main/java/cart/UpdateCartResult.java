package cart;

public class UpdateCartResult {
}
