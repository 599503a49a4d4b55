package cart;

public class DeleteCartQuery {
}
