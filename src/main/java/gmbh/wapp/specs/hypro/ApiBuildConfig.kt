/*
 * Holds fixed metadata about the API client: generation time, API version, title and description.
 */
package gmbh.wapp.specs.hypro

object ApiBuildConfig {
    const val GEN_TIMESTAMP = 1604401991L
    const val GEN_FORMATTED = "Tue, 3 Nov 2020 12:13:11 +0100"
    const val API_VERSION = "0.1.60"
    const val API_TITLE = "HYPRO REST API"
    val API_DESCRIPTION = "REST Api for the HYPRO backend" }
