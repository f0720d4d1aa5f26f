package articles

// The frame library names the one article repository under this package.
typealias ArticleRepository = repository.ArticleRepository
