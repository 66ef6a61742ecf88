// Stand-in for the helpers library's arch.Status (the library is not served): the states of a request.
package com.justadeveloper96.helpers.arch

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    UNSUCCESSFUL
}
