package homepage

/**
 * View types of the home list's cards (BaseProviderMultiAdapter item types).
 */
object ItemTypes {
    enum class Home(val type: Int) {
        Channel(1),
        ChannelKaiHei(2),
        ChannelGameSingle(3)
    }
}
