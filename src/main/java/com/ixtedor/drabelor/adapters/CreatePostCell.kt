package com.ixtedor.drabelor.adapters

// The content of the create post layout
data class CreatePostCell(var optional: Int?)
