/**
 * Class that neither implements Serializable nor declares a serialVersionUID field.
 */
public class Plain {
}
