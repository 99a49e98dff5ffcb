/*
 * Holds the list of server base URLs the API can be reached at.
 */
package gmbh.wapp.specs.hypro

val serverList = listOf(
    "https://backend.service.example/api/v1/",
)
