package eu.melrovo.cipher

//no ensure synch with js
enum class PewmPlatformType{
    /**
     * Names are lowercase and must stay the same as the script side's values.
     */
    none,
    jvm,    // client server
    android,
    ios,
    web,    // js, client(browsers, NFC), server(node.js),
}
