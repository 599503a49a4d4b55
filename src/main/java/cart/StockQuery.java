package cart;

public class StockQuery {
}
