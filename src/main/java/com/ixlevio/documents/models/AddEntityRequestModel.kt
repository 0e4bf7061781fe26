package com.ixlevio.documents.models

/** Body of a create-entity request; the subtype picks the endpoint. */
abstract class AddEntityRequestModel
