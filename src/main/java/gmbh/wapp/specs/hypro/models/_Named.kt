package gmbh.wapp.specs.hypro.models
