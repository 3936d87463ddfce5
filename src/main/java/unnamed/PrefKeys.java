package unnamed;

/**
 * Keys of the global preferences the screens share.
 */
public class PrefKeys {
    public static final String PREF_LAST_OPSEN_PAGE = "PREF_LAST_OPSEN_PAGE";
    public static final String PREF_SEARCH_ORDERS = "PREF_SEARCH_ORDERS";
}
