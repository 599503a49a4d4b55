package cart;

public class DeleteCartResult {
}
